/*
 * Supplies the RideBooking for the receipt detail screen from the launching intent's
 * "ReceiptIntent" extra. The cast throws if that extra is missing.
 */
package unnamed

import com.ralvalix.driver.ui.main.reports.receipt.receipt_detail.ReceiptDetailActivity
import dagger.Module
import dagger.Provides

@Module
abstract class ReceiptDetailModule {

  @Module
  companion object {
    @Provides
    @JvmStatic
    fun provideReceipt(activity: ReceiptDetailActivity): RideBooking {
      val intent = activity.intent
      return intent.getSerializableExtra("ReceiptIntent") as RideBooking
    }
  }

}

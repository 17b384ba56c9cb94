/*
 * Writes a switch's checked state into the AdditionalService captured at construction, so each
 * toggle sets that service's active flag.
 */
package unnamed;

import android.widget.CompoundButton;

final class ActiveChangeListener implements CompoundButton.OnCheckedChangeListener {
  final AdditionalService val$addiServicesModel;

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    this.val$addiServicesModel.setActive(isChecked);
  }

  ActiveChangeListener( AdditionalService addiServicesModel) {
    this.val$addiServicesModel = addiServicesModel;
  }
}

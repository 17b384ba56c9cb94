/*
 * Supplies the Document by casting the "Document" serializable extra of DocumentDetailActivity's
 * intent; the cast throws if that extra is missing.
 */
package unnamed

import com.ralvalix.driver.ui.documents.detail.DocumentDetailActivity
import dagger.Module
import dagger.Provides

@Module
abstract class DocumentModule {

    @Module
    companion object DocumentFactory {
        @Provides
        @JvmStatic
        fun provideDocument(activity: DocumentDetailActivity): Document {
            return activity.intent.getSerializableExtra("Document") as Document
        }
    }
}

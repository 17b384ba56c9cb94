/*
 * Supplies a Document on each get by taking the DocumentDetailActivity from its provider. It
 * passes that activity to DocumentModule.provideDocument.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.ralvalix.driver.ui.documents.detail.DocumentDetailActivity;

import javax.inject.Provider;

public final class DocumentFactory implements Factory<Document> {

  private final Provider<DocumentDetailActivity> activityProvider;

  public DocumentFactory(Provider<DocumentDetailActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Document get() {
    return provideDocument(activityProvider.get());
  }

  public static DocumentFactory create(Provider<DocumentDetailActivity> activityProvider) {
    return new DocumentFactory(activityProvider);
  }

  public static Document provideDocument(DocumentDetailActivity documentDetailActivity) {
    // A null Document fails here with a NullPointerException and this message, so a non-nullable
    // Document injection never receives null.
    return Preconditions.checkNotNull(DocumentModule.provideDocument(documentDetailActivity), "Cannot return null from a non-@Nullable @Provides method");
  }
}

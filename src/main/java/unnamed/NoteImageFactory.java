/*
 * Supplies the ChatMessage for a NoteActivity: each get() takes the activity from its provider and
 * delegates to NoteImageModule.provideImageData, which reads the intent's "imageData" extra.
 */
package unnamed;

import dagger.internal.Factory;

import com.ralvalix.driver.ui.note.NoteActivity;

import javax.inject.Provider;

public final class NoteImageFactory implements Factory<ChatMessage> {
    private final Provider<NoteActivity> activityProvider;

    public NoteImageFactory(Provider<NoteActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public ChatMessage get() {
        // Nothing is cached here, so each call reads the intent again.
        return provideImageData(this.activityProvider.get());
    }

    public static NoteImageFactory create(Provider<NoteActivity> activityProvider) {
        return new NoteImageFactory(activityProvider);
    }

    public static ChatMessage provideImageData(NoteActivity activity) {
        return NoteImageModule.provideImageData(activity);
    }
}

/*
 * Exposes the ChatMessage carried in a NoteActivity's intent as a Dagger binding. The nested
 * bindings class does the reading, and its shared instance moduleInstance backs the static
 * provideImageData, so callers need no module object.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.ralvalix.driver.ui.note.NoteActivity;

import dagger.Module;
import dagger.Provides;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

@Module
public abstract class NoteImageModule {

    @Module
    public static final class NoteImageBindings {

        private NoteImageBindings() {
        }

        /**
         * The marker argument is ignored; it is only a public route to the private constructor,
         * and moduleInstance passes null.
         */
        public NoteImageBindings(DefaultConstructorMarker marker) {
            this();
        }

        // Returns null when the intent carries no image data of the expected type.
        @Provides
        public final ChatMessage provideImageData(NoteActivity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Serializable serializableExtra = activity.getIntent().getSerializableExtra("imageData");
            // The instanceof test means an extra of another type gives null instead of a
            // ClassCastException.
            return (ChatMessage) (!(serializableExtra instanceof ChatMessage) ? null : serializableExtra);
        }

    }



    public static final NoteImageBindings moduleInstance = new NoteImageBindings(null);

    @Provides
    public static final ChatMessage provideImageData(NoteActivity activity) {
        return moduleInstance.provideImageData(activity);
    }
}

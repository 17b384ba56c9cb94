/*
 * A view model whose summary is the note text from its inherited repository.
 */
package unnamed;

import javax.inject.Inject;

public final class NoteViewModel extends AppViewModel {

    @Inject
    public NoteViewModel() {
    }

    public final String getSummary() {
        return getRepository().getNote();
    }
}

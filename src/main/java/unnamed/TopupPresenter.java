/*
 * A view model whose one action, onRefresh, asks the inherited repository to refresh.
 */
package unnamed;

import javax.inject.Inject;

public final class TopupPresenter extends AppViewModel {
    @Inject
    public TopupPresenter() {
    }

    public final void onRefresh() {
        getRepository().refresh();
    }
}

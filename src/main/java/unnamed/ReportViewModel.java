/*
 * Exposes open and close event streams as LiveEvent objects and answers isEnabled from the
 * repository of its AppViewModel base, and because the @Inject constructor takes no arguments,
 * ReportViewModelFactory sets the DriverApi afterwards through ContextMembersInjector.
 */
package unnamed;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public final class ReportViewModel extends AppViewModel {
   private final LiveEvent<TicketQueryResponse> stateData = new LiveEvent<>();
   private final LiveEvent<Object> openEvents = new LiveEvent<>();
   private final LiveEvent<Object> closeEvents = new LiveEvent<>();

   @Inject
   public ReportViewModel() {
   }

   @NotNull
   public final LiveEvent<Object> getOpenEvents() {
      return this.openEvents;
   }

   @NotNull
   public final LiveEvent<Object> getCloseEvents() {
      return this.closeEvents;
   }

   public final boolean isEnabled() {
      return this.getRepository().isEnabled();
   }
}

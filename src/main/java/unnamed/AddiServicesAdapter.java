/*
 * Shows AdditionalService rows in a RecyclerView, each with a name, a fee in the adapter's
 * currency and a switch for the active flag. The adapter holds the list, the currency code and the
 * showAction flag and passes all three to the view holder on every bind. The holder fills the row
 * from the model and writes switch changes back into it through ActiveChangeListener. Rows of type
 * "Compulsory" get an asterisk after the name and a switch that is not clickable.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivitra.lib.ui.TextView;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AddiServicesAdapter extends RecyclerView.Adapter {

    /**
     * Kept as passed in, not copied: the row count follows the list's current size, and switch
     * toggles change its elements in place.
     */
    private final List<AdditionalService> items;
    private final String currencyCode;
    private final boolean showAction;
    public static final Companion Companion = new Companion(null);

    public AddiServicesAdapter(List<AdditionalService> completedModel, String currencyCode, boolean showAction) {

        super();
        this.items = completedModel;
        this.currencyCode = currencyCode;
        this.showAction = showAction;
    }


    public AddiServicesAdapter.AddiServiceViewHolder createHolder(
            ViewGroup parent, int position)
    {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131492907, parent, false);
        return new AddiServicesAdapter.AddiServiceViewHolder(view);

    }

    @Override
    public int getItemCount()
    {
        return this.items.size();
    }

    public void bindHolder(AddiServicesAdapter.AddiServiceViewHolder holder, int position)
    {
        // position must lie within the list; List.get throws IndexOutOfBoundsException otherwise.
        Object item = this.items.get(position);

        holder.bind((AdditionalService)item, this.currencyCode, this.showAction);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AddiServicesAdapter.AddiServiceViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) createHolder(parent, viewType);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public static final class AddiServiceViewHolder extends RecyclerView.ViewHolder {
        public final void bind(AdditionalService addiServicesModel, String currencyCode, boolean showAction) {
            TextView textView = (TextView)this.itemView.findViewById(R.id.tvServiceName);
            String serviceName;
            // Compulsory services are marked with an asterisk
            if (Intrinsics.areEqual("Compulsory", addiServicesModel.getType())) {
                serviceName = addiServicesModel.getName() + " *";
            } else {
                serviceName = addiServicesModel.getName();
            }

            textView.setText(serviceName);
            textView = (TextView)this.itemView.findViewById(R.id.tvServiceFee);
            NumberFormatter formatter = NumberFormatter.instance;
            // formatCurrency gets the adapter-wide currency code, so every row in one list is
            // formatted in the same currency.
            textView.setText(formatter.formatCurrency(currencyCode, addiServicesModel.getFee()));
            SwitchCompat actionSwitch;
            // When showAction is true the switch is hidden with makeGone; the steps below still
            // bind its state and listener either way.
            if (showAction) {
                actionSwitch = (SwitchCompat)this.itemView.findViewById(R.id.cbAction);
                DialogUtilsKt.makeGone(actionSwitch);
            }

            // The previous listener is cleared and setChecked runs before this row's listener is
            // attached, so restoring the state writes back into no service.
            actionSwitch = (SwitchCompat)this.itemView.findViewById(R.id.cbAction);
            actionSwitch.setOnCheckedChangeListener(null);
            actionSwitch.setChecked(addiServicesModel.getActive());
            ((SwitchCompat)this.itemView.findViewById(R.id.cbAction)).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)(new ActiveChangeListener(addiServicesModel)));
            actionSwitch = (SwitchCompat)this.itemView.findViewById(R.id.cbAction);
            // true ^ x negates x, so the switch stays clickable for every type except
            // "Compulsory", whose active state cannot be changed by tapping.
            actionSwitch.setClickable(true ^ Intrinsics.areEqual("Compulsory", addiServicesModel.getType()));
        }

        public AddiServiceViewHolder(View view) {
            super(view);
        }
    }


}

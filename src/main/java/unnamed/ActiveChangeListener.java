package unnamed;

import android.widget.CompoundButton;

/**
 * Copies the switch state into the Service it was built for, which changes the object held in the
 * adapter's list.
 */
final class ActiveChangeListener implements CompoundButton.OnCheckedChangeListener {
  final Service2 val$addiServicesModel;

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    this.val$addiServicesModel.setActive(isChecked);
  }

  ActiveChangeListener( Service2 addiServicesModel) {
    this.val$addiServicesModel = addiServicesModel;
  }
}

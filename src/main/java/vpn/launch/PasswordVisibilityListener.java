/*
 * Switches the password field of a credentials dialog between shown and masked text when its
 * checkbox changes. The field is looked up in the stored dialog view on each change.
 */
package vpn.launch;

import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.ixrovan.vpn.R;

import de.blinkt.openvpn.LaunchVPN;

public class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final View view;

    public PasswordVisibilityListener(LaunchVPN vpn, View view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Checked uses the visible password variation, so the characters show as typed; unchecked
        // returns to the masked password variation.
        if (isChecked) {
            EditText passwordField = (EditText)view.findViewById(R.id.password);
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            EditText passwordField = (EditText)view.findViewById(R.id.password);
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}

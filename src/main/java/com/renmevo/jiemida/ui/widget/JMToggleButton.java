/*
 * A button whose text, background and text colour follow a checked flag. setChecked applies the
 * look at once, while setStateString only changes the labels used at the next setChecked.
 */
package com.renmevo.jiemida.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.renmevo.jiemida.R;

public class JMToggleButton extends Button {

    /**
     * Starts unchecked, but the unchecked look is applied only when setChecked is first called.
     */
    private boolean checked = false;
    private String uncheckString;
    private String checkedString;

    public JMToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.uncheckString = context.getResources().getString(R.string.add_friends_add);
        this.checkedString = context.getResources().getString(R.string.add_friends_added);
    }

    public void setStateString(String uncheckString, String checkedString){
        this.uncheckString = uncheckString;
        this.checkedString = checkedString;
    }

    public void setChecked(boolean isChecked){
        checked = isChecked;
        changeCheckState();
    }

    private void changeCheckState(){
        if(checked){
            setText(checkedString);
            setBackgroundResource(R.drawable.button_follow_3);
            setTextColor(getContext().getResources().getColor(R.color.common_gray_light));
        } else {
            setText(uncheckString);
            setBackgroundResource(R.drawable.button_follow_red);
            setTextColor(getContext().getResources().getColor(R.color.common_red));
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // When unchecked, the drawables get the pressed, enabled and selected states; when
        // checked, they get none. extraSpace is not used.
        return !checked ? PRESSED_ENABLED_SELECTED_STATE_SET : EMPTY_STATE_SET;
    }
}

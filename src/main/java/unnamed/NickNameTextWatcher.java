/*
 * Checks nickname input for the modify-nickname dialog after each edit. It writes the cleaned name
 * into the dialog's nickName field and toggles its error tip.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sy.common.view.dialog.ModifyNickNameDialog;

/**
 * 昵称文本输入监听类
 */
public class NickNameTextWatcher implements TextWatcher {

    public final ModifyNickNameDialog dialog;

    public NickNameTextWatcher(ModifyNickNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            // For example, "  Tom Lee " trims and loses its inner space to become "TomLee". Input
            // of only spaces becomes an empty name with the tip hidden.
            String str = editable.toString().trim();
            //不允许有空格
            dialog.nickName = str.replace(" ","");
            // The limit counts the characters left after spaces are removed: 16 or more shows the
            // tip, and 15 hides it.
            if (dialog.nickName.length() > 15) {
                dialog.errorTipView.setVisibility(View.VISIBLE);
            }else {
                dialog.errorTipView.setVisibility(View.GONE);
            }
        } else {
            dialog.errorTipView.setVisibility(View.GONE);
        }
    }

}

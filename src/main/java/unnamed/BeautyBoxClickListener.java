/*
 * Implements Android's View.OnClickListener for a BaseBeautyBox, which it receives at
 * construction.
 */
package unnamed;

import android.view.View;

import com.sy.zegochat.view.BaseBeautyBox;

public class BeautyBoxClickListener implements View.OnClickListener {
    public BeautyBoxClickListener(BaseBeautyBox beautyBox) {
    }

    @Override
    public void onClick(View view) {
    }
}

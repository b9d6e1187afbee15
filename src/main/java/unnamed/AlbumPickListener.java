/*
 * Reacts to the result of a permission request. When it is granted, it opens the system picker
 * filtered to images from the manager's activity. When it is denied, it shows the album_not_enable
 * string as a toast.
 */
package unnamed;

import android.content.Intent;

import com.sy.base.R;
import com.sy.helper.ToastHelper;
import com.sy.manager.SelectPictureManager;
import com.sy.permission.AcpListener;

import java.util.List;

public class AlbumPickListener implements AcpListener
{
    public final SelectPictureManager manager;

    public AlbumPickListener(SelectPictureManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onGranted()
    {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The picked image comes back to this activity's onActivityResult under request code 2000,
        // so the handling there must test for the same code.
        this.manager.activity.startActivityForResult(intent, 2000);
    }

    @Override
    public void onDenied(List<String> permissions)
    {
        ToastHelper.showMessage(R.string.album_not_enable);
    }
}

package unnamed;

import android.hardware.Camera;

import com.sy.common.camera.CameraHelper;

import java.util.Comparator;

public class CameraSizeComparator implements Comparator{
    public CameraSizeComparator(CameraHelper helper) {

    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // 根据长宽进行排序
        Camera.Size size = (Camera.Size)lhs;
        Camera.Size size2 = (Camera.Size)rhs;
        // Orders by width descending, then height descending. For example, 1920x1080 against
        // 1280x720 returns -1, so the larger size comes first. Equal sizes return 0.
        if(size.width == size2.width && size.height == size2.height) {
            return 0;
        }
        if(size.width <= size2.width && (size.width != size2.width || size.height <= size2.height)) {
            return 1;
        } else {
            return -1;
        }
    }
}

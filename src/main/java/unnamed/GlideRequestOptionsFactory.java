/*
 * Supplies Glide's default RequestOptions: the options given at construction, or a new default set
 * when those were null.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestOptionsFactory implements Glide.RequestOptionsFactory {
    public final RequestOptions options;
    public GlideRequestOptionsFactory(GlideBuilder builder, RequestOptions options) {
        this.options = options;
    }
    @NonNull
    @Override
    public RequestOptions build() {
        // A null leads to a fresh RequestOptions on each call, not one cached instance.
        if (this.options == null){
            return new RequestOptions();
        }
        return this.options;
    }
}

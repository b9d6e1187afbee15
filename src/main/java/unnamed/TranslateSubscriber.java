/*
 * Subscriber for a translation request made through MessagePresenter. It reports to the message
 * view via translateResult, echoing the original text, request id and language so the view can
 * match the reply to its request. Code 200 carries the first translation's text and target
 * language. Code -1 with null text and target covers errors, empty results and blank text.
 * Subscriptions are registered through the presenter's addSubscribe.
 */
package unnamed;

import com.sy.base.view.IBaseView;
import com.sy.common.mvp.iview.IMessageView;
import com.sy.common.mvp.presenter.MessagePresenter;
import com.sy.common.translate.model.TranslationResult;
import com.sy.common.translate.model.TranslationsBean;
import com.sy.helper.StringHelper;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.utils.KLog;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class TranslateSubscriber extends AbstractCustomSubscriber<List<TranslationResult>> {
    public final MessagePresenter presenter;

    public final String text;
    /**
     * Echoed back unchanged in every translateResult call.
     */
    public final long requestId;
    public final String language;

    public TranslateSubscriber(MessagePresenter presenter, String text, long requestId, String language) {
        super();
        this.presenter = presenter;
        this.text = text;
        this.requestId = requestId;
        this.language = language;
    }

    @Override
    public void onError(Throwable e) {
        // Logs the message, then reports -1 with null text and target when a view is attached.
        KLog.e("Translate error ====> " + e.getMessage());

        IBaseView mvpView = presenter.mView;
        if (mvpView != null) {
            ((IMessageView) mvpView).translateResult(text, requestId, language, null, null, -1);
        }
    }

    @Override
    public void onNext(List<TranslationResult> translationResult) {

        //  隐藏进度对话框
        if (view != null) {
            dismissProgress();
        }

        // With no attached view, nothing is logged or reported and the result is dropped.
        if (presenter.mView != null) {
            presenter.printJson("translateText", translationResult);
            // Each step is null- and size-checked, so a null list, an empty list, a null first
            // element or an empty translations list yields -1 instead of an exception.
            if (translationResult != null &&
                    translationResult.size() > 0 &&
                    translationResult.get(0) != null &&
                    translationResult.get(0).getTranslations() != null &&
                    translationResult.get(0).getTranslations().size() > 0) {
                // Only the first translation of the first result is used; two results with three
                // translations each still report just get(0).get(0).
                TranslationsBean translationsBean = translationResult.get(0).getTranslations().get(0);
                // An empty translated text counts as failure.
                if (translationsBean != null && !StringHelper.isEmpty(translationsBean.getText())) {
                    presenter.mView.translateResult(text, requestId, language, translationsBean.getText(), translationsBean.getTo(), 200);
                } else {
                    presenter.mView.translateResult(text, requestId, language, null, null, -1);
                }
            } else {
                presenter.mView.translateResult(text, requestId, language, null, null, -1);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }
}

/*
 * Edits the user's greeting text together with a greeting item chosen in the embedded
 * GreetingWordFragment. Both are stored as one JSON UserUsingGreetBean in SPHelper under
 * "SP_GREET_WORD" followed by the user id. initData restores that record into the editor and the
 * fragment's selection, and each text change refreshes the character counter and the save button.
 * Saving runs on back navigation and through saveGreetingWordsFor. It checks the text against the
 * fragment's sensitive-word list and sets RESULT_OK for the caller.
 */
package com.sy.mine.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.mvp.model.bean.UserGreetingBean;
import com.sy.common.mvp.model.bean.UserUsingGreetBean;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.view.ui.fragment.GreetingWordFragment;

import java.util.List;

import unnamed.EventPoster;
import unnamed.GreetingWordsFinishListener;

public class GreetingWordsActivity extends BaseActivity implements TextWatcher {

    /**
     * mGreetingWords mirrors the editor. lastValidWords holds the text loaded from storage and is
     * what gets kept when new text contains a sensitive word.
     */
    public String mGreetingWords, lastValidWords;
    public UserUsingGreetBean usingGreet;
    public GreetingWordFragment wordFragment;

    public Button saveButton;
    public EditText wordsEditText;
    public TextView leftNumText;

    /**
     * Lets other classes run the save with the toast flag they choose.
     */
    public static void saveGreetingWordsFor(GreetingWordsActivity activity, boolean isShowToast) {
        activity.saveGreetingWords(isShowToast);
    }

    public static void actionStart(Activity context) {
        if (null != context && !context.isFinishing()) {
            EventPoster.startActivity(context, GreetingWordsActivity.class);
        }
    }

    public static void actionStartForResult(Activity context, int requestCode) {
        if (null != context && !context.isFinishing()) {
            Intent intent = new Intent(context, GreetingWordsActivity.class);
            context.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_greeting_words;
    }

    @Override
    public void initPresenter(List<BasePresenter> presenters) {

    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.str_mine_greeting_words);
        wordsEditText = (EditText) this.findViewById(R.id.et_greetword);
        saveButton = (Button) this.findViewById(R.id.btn_save);
        leftNumText = (TextView) this.findViewById(R.id.left_num);
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // The field is set here even though the commit is applied later, because initData and the
        // save logic read and write the fragment directly.
        if (wordFragment == null) {
            wordFragment = new GreetingWordFragment();
            transaction.add(R.id.fl_content, wordFragment);
        } else {
            transaction.show(wordFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initListener() {
        wordsEditText.addTextChangedListener(this);
        saveButton.setOnClickListener(new GreetingWordsFinishListener(this));
    }

    @Override
    public void initData(Bundle bundle) {
        String greetingWords = SPHelper.get(EventPoster.stringBuilder("SP_GREET_WORD").append(UserAccountManager.getInstance().getUserId()).toString(), "");
        // The stored JSON restores both the text and the fragment's selected greeting, and the
        // cursor is placed after the last character. With nothing stored, only the save button
        // state is computed.
        if (!StringHelper.isEmpty(greetingWords)) {
            usingGreet = JSON.parseObject(greetingWords, UserUsingGreetBean.class);
            mGreetingWords = usingGreet.getContent();
            lastValidWords = mGreetingWords;
            wordFragment.selectUserGreetingBean = usingGreet.getUserGreetingBean();
            if (!StringHelper.isEmpty(mGreetingWords)) {
                wordsEditText.setText(mGreetingWords);
                wordsEditText.setSelection(mGreetingWords.length());
            }
        }
        changeSaveState();
    }

    @Override
    public void initBundleExtras(Bundle extras) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        mGreetingWords = StringHelper.getContent(wordsEditText);
        if (StringHelper.isEmpty(mGreetingWords)) {
            leftNumText.setText(R.string.str_maximum_word_limit_100);
        } else {
            // Shows the current length through the format string, for example 12 for a
            // 12-character greeting.
            leftNumText.setText(StringHelper.ls(R.string.str_maximum_word_limit_100_format, s.length()));
        }
        changeSaveState();
    }

    @Override
    public void backPage() {
        // The toast flag is off here, so this path never sets the illegal-words extra.
        saveGreetingWords(false);
        this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (wordFragment != null) {
            wordFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        backPage();
    }

    public final void saveGreetingWords(boolean isShowToast) {
        if (usingGreet == null) {
            usingGreet = new UserUsingGreetBean();
        }
        boolean noPassed = false;
        // Empty text leaves the stored content as it was. Text with a sensitive word is not
        // stored: the last valid text is kept instead and noPassed is raised.
        if (!StringHelper.isEmpty(mGreetingWords)) {
            if (containsSensitiveWord(mGreetingWords)) {
                noPassed = true;
                if (!StringHelper.isEmpty(lastValidWords)) {
                    usingGreet.setContent(lastValidWords);
                }
            } else {
                usingGreet.setContent(mGreetingWords);
            }
        }
        if (wordFragment.selectUserGreetingBean != null) {
            usingGreet.setUserGreetingBean(wordFragment.selectUserGreetingBean);
        } else {
            // With no selection in the fragment, the first review-passed entry is marked selected
            // and used, but only when the list has more than one entry. For entries A (not
            // passed), B (passed) and C, B is chosen.
            if (wordFragment.getUserGalleryList() != null && wordFragment.getUserGalleryList().size() > 1) {
                for (UserGreetingBean galleryBean : wordFragment.getUserGalleryList()) {
                    if (galleryBean.isReviewPassed()) {
                        galleryBean.setSelect(true);
                        usingGreet.setUserGreetingBean(galleryBean);
                        break;
                    }
                }
            }
        }
        SPHelper.save(EventPoster.stringBuilder("SP_GREET_WORD").append(UserAccountManager.getInstance().getUserId()).toString(), JSON.toJSONString(usingGreet));
        // The caller receives EXTRA_ILLEGAL_WORDS only when the text was rejected and isShowToast
        // is true; otherwise it gets a plain RESULT_OK.
        if (noPassed && isShowToast) {
            Intent data = new Intent();
            data.putExtra("EXTRA_ILLEGAL_WORDS", true);
            setResult(Activity.RESULT_OK, data);
        } else {
            setResult(Activity.RESULT_OK);
        }
    }

    /**
     * Case-insensitive substring match: "Hello there" matches a sensitive word "HELL". Empty
     * content, a missing fragment, or a null or empty word list all yield false.
     */
    public final boolean containsSensitiveWord(String content) {
        if (!StringHelper.isEmpty(content) && wordFragment != null && wordFragment.getSensitiveWords() != null) {
            if (wordFragment.getSensitiveWords().size() == 0) {
                return false;
            }
            for (String sensitive : wordFragment.getSensitiveWords()) {
                if (content.contains(sensitive) || content.toLowerCase().contains(sensitive.toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void changeSaveState() {
        // Enabled only with non-empty text and more than one gallery entry; a list with a single
        // entry keeps the button disabled.
        boolean canSave = !StringHelper.isEmpty(mGreetingWords) &&
                wordFragment != null && wordFragment.getUserGalleryList() != null
                && wordFragment.getUserGalleryList().size() > 1;
        if (canSave) {
            saveButton.setEnabled(true);
        } else {
            saveButton.setEnabled(false);
        }
    }

    public String getGreetingWords() {
        // Rejected text returns lastValidWords, which is null when nothing was loaded. Otherwise
        // empty text gives "".
        if (containsSensitiveWord(mGreetingWords)) {
            return lastValidWords;
        } else {
            return StringHelper.isEmpty(mGreetingWords) ? "" : mGreetingWords;
        }
    }
}

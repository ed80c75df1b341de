package common.app.base.share;

import com.tencent.tauth.UiError;

/**
 * Hears how a share ended.
 */
public interface ShareListener {
    void shareSuccess();

    void shareFailure(UiError uiError);

    void shareCancel();
}

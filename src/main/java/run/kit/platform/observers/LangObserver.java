package run.kit.platform.observers;

import run.kit.platform.Platform;
import run.kit.platform.model.Lang;

/**
 * Old and new languages arrive together; dispatch tells where the change came from.
 */
public interface LangObserver {
    /**
     * 语言变化回调
     * @param platform 平台实例
     * @param oldLang 旧语言
     * @param lang 当前语言
     * @param dispatch 事件来源
     */
    void langChanged(Platform platform, Lang oldLang, Lang lang, boolean dispatch);
}

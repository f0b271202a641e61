package run.kit.utils;

/**
 * 进度跟踪监听器 <br/>
 **/
public interface ProgressListener
{
    /**
     * 进度更新时触发
     *
     * @param progress 进度跟踪
     */
    void progressChanged( Progress progress );
}

package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.xw.kanapp.model.VideoBean;
import com.xw.kanapp.model.base.Page;

import api.UiState;
import app.ui.BaseViewModel;

/**
 * Details:视频列表ViewModel
 */
public final class VideoListViewModel extends BaseViewModel {

    /**
     * 视频分页
     */
    public final MutableLiveData<UiState<Page<VideoBean>>> videoPageLiveData =
            new MutableLiveData<>();
}

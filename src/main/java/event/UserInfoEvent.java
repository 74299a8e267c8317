package event;

import com.soltavan.rosymance.model.bean.UserInfoModel;

/**
 * RxBus event: the user's profile changed.
 */
public class UserInfoEvent {
    public UserInfoModel userInfo;

    public UserInfoEvent(UserInfoModel userInfo) {
        this.userInfo = userInfo;
    }
}

package app.home.handlers;

import app.chat.model.BatteryInfo;

/**
 * Pairs each received value with the plugged-in state read at delivery time, and passes a new
 * BatteryInfo to presenceLiveData.
 */
public final class ProfileUpdateConsumer<T> implements w.c.u.b {

    public final HomeViewModel viewModel;

    public ProfileUpdateConsumer(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void e(Object obj) {
        e.f.b.a.a.a info = (e.f.b.a.a.a) obj;
        u.o.p<BatteryInfo> liveData = this.viewModel.presenceLiveData;
        boolean pluggedIn = this.viewModel.localStore.isPluggedIn();
        liveData.i(new BatteryInfo(info, pluggedIn));
    }
}

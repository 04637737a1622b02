/*
 * Turns each battery state from the rxbattery stream into a BatteryInfo and publishes it on
 * presenceLiveData. It adds the plugged-in flag read from the view model's BatteryStatus at the
 * moment the event arrives.
 */
package app.home.handlers;

import app.chat.model.BatteryInfo;

public final class ProfileUpdateConsumer<T> implements io.reactivex.functions.Consumer {

    public final HomeViewModel viewModel;

    public ProfileUpdateConsumer(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        com.github.pwittchen.rxbattery.library.BatteryState info = (com.github.pwittchen.rxbattery.library.BatteryState) obj;
        androidx.lifecycle.MutableLiveData<BatteryInfo> liveData = this.viewModel.presenceLiveData;
        boolean pluggedIn = this.viewModel.localStore.isPluggedIn();
        // setValue must run on the main thread.
        liveData.setValue(new BatteryInfo(info, pluggedIn));
    }
}

// Stand-in for the publisher's ads SDK (not served): told how a rewarded ad ended.
package com.camocode.android.ads;

public interface ActionAdRewardListener {
    void startActionSuccess(String action, int amount);

    void startActionFailed();
}

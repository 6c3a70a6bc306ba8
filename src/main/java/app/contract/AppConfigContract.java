/*
 * A presenter contract of three calls that take no arguments and return nothing.
 */
package app.contract;

import app.base.BasePresenter;

public interface AppConfigContract extends BasePresenter {
    void registerDevice();

    void fetchRelatedApps();

    void syncAppConfig();
}

/*
 * Holds compile-time constants grouped into nested holder classes, plus one startup routine,
 * fbinit, that passes a single Context to three init helpers and to a start request for
 * LockScreenService. All constants are static final primitives or strings, so Java inlines their
 * values into every class that reads them, and a changed value takes effect only after those
 * readers are recompiled.
 */
package security.applock.fingerprint.protector;

import a.a.a.a.a.bgi.BGIUtils;
import a.a.a.a.a.services.LockScreenService;
import a.a.a.a.a.umeng.MyUmengOnlineUtils;
import common.sdk.core.lib.base.umeng.MyUmengUtils;

import android.content.Context;
import android.content.Intent;

public final class MyConstants {

    /**
     * Runs its four steps in a fixed order: MyUmengUtils first, then the service start, then
     * BGIUtils, then MyUmengOnlineUtils. A null Context fails with NullPointerException no later
     * than the startService call.
     */
    public static void fbinit(Context mContext) {
        MyUmengUtils.initUmeng(mContext);
        // The explicit Intent names LockScreenService directly. Each call to fbinit sends another
        // start request, and Android delivers it to the already running instance rather than
        // creating a second one.
        mContext.startService(new Intent(mContext,
                LockScreenService.class));
        BGIUtils.init(mContext);
        MyUmengOnlineUtils.init(mContext);
    }

    public static final class Config {

        public static final class Test {
            /**
             * All test switches are false. Because they are inlined constants, turning one on
             * requires rebuilding every class that checks it.
             */
            public static final boolean isWTFOk = false;
            public static final boolean isTest = false;
            public static final boolean isLogOn = false;// 本地log 日志
            public static final boolean isABTestForce_A = false;
            public static final boolean isABTestForce_B = false;
            public static final boolean isABTestForce_C = false;
            public static final boolean isBgiTestOn = false;
        }

    }

    public static final class BatteryLocker {

        public static final class Action {
            public static final String startservice = "com.common.sdk.startservice";
        }

        public static final class ReceiverExtra {
            public static final String powerConnect = "power_connect";
        }

        public static final class StatusType {
            /**
             * The four charge states use the consecutive codes 0 to 3, with 0 meaning no charge.
             */
            public static final int no_charge = 0;

            public static final int fast_charge = 1;

            public static final int full_charge = 2;

            public static final int trickle_charge = 3;
        }

        public static final class Setting {

            public static final String disableLocker = "disableLocker";

            public static final String removeAds = "removeAds";
        }

        public static final class HanlderMsg {
            public static final class Status {

                /**
                 * These codes overlap with BatterScreen (isPowerConnected and updateDate are both
                 * 1), so a handler must know which group a message belongs to before it compares
                 * what.
                 */
                public static final int isPowerConnected = 1;
                public static final int notPowerConnected = 2;

            }

            public static final class BatterScreen {
                /**
                 * Within this group every code is distinct: 1, 8, 9, 10 and 11 for screen events,
                 * and 2 to 6 for the battery states below.
                 */
                public static final int updateDate = 1;
                public static final int removeAds = 10;
                public static final int admobAdLoadFinished = 11;
                public static final int fbAdLoadFinished = 9;
                public static final int cacheImageDownloadFinished = 8;

                /**
                 * 如果查询到 充电状态为 充电中
                 */
                public static final int BATTERY_STATUS_CHARGING = 2;

                /**
                 * 如果查询到 充电状态为 放电中
                 */
                public static final int BATTERY_STATUS_DISCHARGING = 3;

                /**
                 * 如果查询到 充电状态为 未充电
                 */
                public static final int BATTERY_STATUS_NOT_CHARGING = 4;

                /**
                 * 如果查询到 充电状态为 充电已满
                 */
                public static final int BATTERY_STATUS_FULL = 5;

                /**
                 * Completes the consecutive run of battery status codes, 2 (charging) through 6.
                 */
                public static final int BATTERY_STATUS_UNKNOWN = 6;


            }


        }
    }


    public static final class FB_Configs {

        public static final class Notify {
            /**
             * Notify uses id 2 and NotifyBoost uses id 1. On Android, posting a notification with
             * an id that is already shown replaces it, so keeping the ids distinct lets both
             * appear together.
             */
            public static final int notifyId = 2;
            public static final String fillRate = "YOUR_FB_PLACEMENT_ID_NOTIFY_FILLRATE";
            public static final String ecpm = "YOUR_FB_PLACEMENT_ID_NOTIFY_ECPM";
            /**
             * Each group that caches has its own file name, so their cached data stays in separate
             * files.
             */
            public static final String cacheFileName = "fbad_Notify";
        }

        public static final class NotifyBoost {
            public static final int notifyId = 1;
            public static final String ecpm = "YOUR_FB_PLACEMENT_ID_NOTIFY_BOOST_ECPM";
            public static final String fillRate = "YOUR_FB_PLACEMENT_ID_NOTIFY_BOOST_FILLRATE";
            public static final String cacheFileName = "fbad_NotifyBoost";
        }

        public static final class Charging {
            public static final String ecpm = "YOUR_FB_PLACEMENT_ID_CHARGING_ECPM";
            public static final String fillRate = "YOUR_FB_PLACEMENT_ID_CHARGING_FILLRATE";
        }

        public static final class LockScreen {
            public static final String ecpm = "";
            public static final String fillrate = "";
            public static final String cacheFileName = "fbad_LockScreen";

        }

        public static final class Interstial {
            public static final String ecpm = "YOUR_FB_PLACEMENT_ID_INTERSTITIAL_ECPM";
            public static final String fillrate = "YOUR_FB_PLACEMENT_ID_INTERSTITIAL_FILLRATE";
            public static final String cacheFileName = "iad_cache";


        }


    }


    public static final class AppConfig {
        /**
         * Fixes the batch size at 5, as a compile-time constant like the rest.
         */
        public static final int MaxNativeAdsManagerLoadOneTime = 5;

    }

    public static final class UmEvent {

        public static final class Service {
            public static final class LockScreen {
                /**
                 * Event names are plain strings that are distinct across the whole UmEvent tree.
                 */
                public static final String onReceive = "Service_LockScreen_onReceive";
            }
        }

        public static final class Receiver {
            public static final class BoostReceiver {
                public static final String onReceive = "BoostReceiver_onReceive";
            }


            public static final class PowerReceiver {
                public static final String onReceive = "PowerReceiver_onReceive";
            }

            public static final class LockScreenReceiver {
                public static final String onReceive = "LockScreenReceiver_onReceive";
            }
        }
    }

    public static final class UmengConfig {
        public static final class AppConfig {
            /**
             * Keys under root "config" are taken literally, including the spelling push_ad_deley.
             * Renaming a constant is harmless, but editing its string changes the value every
             * reader uses.
             */
            public static final String root = "config";
            public static final String lock_after_launch = "lock_after_launch";
            public static final String is_myserver_open = "is_myserver_open";
            public static final String push_ad_deley = "push_ad_deley";
            public static final String push_ad_interval = "push_ad_interval";
            public static final String lock_remove_ads_term = "lock_remove_ads_term";

            public static final String io_ad_pr = "io_ad_pr";
            public static final String io_ad_p = "io_ad_p";
            public static final String io_ad_b = "io_ad_b";

            public static final String push_boost_delay = "push_boost_delay";
            public static final String push_boost_interval = "push_boost_interval";


            public static final class LockAppAd {
                /**
                 * LockAppAd has its own root, "lockApp", which is separate from the "config" root
                 * above, and two keys of its own.
                 */
                public static final String root = "lockApp";
                public static final String showRate = "showRate";
                public static final String isOpen = "isOpen";
            }
        }

    }
}

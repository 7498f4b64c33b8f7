/*
 * Keeps the SDK's periodic server sync running through a lazily created singleton that registers
 * itself with HandlerUtils and reacts to message 998 by calling UpdateTick. UpdateTick logs in
 * through NetworkSession while mIsLogined is false. Once logged in, it requests tips and relays
 * the raw reply as message 900. notifyUserLogined and notifyUserLogout start or stop the 60-second
 * task scheduled with code 998 together with the 1-second task scheduled with code 996. Logout
 * also clears mIsLogined, so the next sync logs in again.
 */
package com.yk.yqgamesdk.source.datamodel;

import android.os.Message;

import com.yk.yqgamesdk.api.RryGameSdkHelper;
import com.yk.yqgamesdk.source.http.NetworkSession;
import com.yk.yqgamesdk.source.http.OnHttpCallback;
import com.yk.yqgamesdk.source.interfaceselect.HandlerListener;
import com.yk.yqgamesdk.source.util.HandlerUtils;

import java.util.HashMap;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class dmDataManager implements HandlerListener
{
    private HashMap<String, String> _InternalVariableMap = new HashMap<String, String>();
    private static dmDataManager _ms_instance;
    protected dmDataManager()
    {
        HandlerUtils.getInstance().regist(this);
    }

    /**
     * The constructor registers with HandlerUtils, so only the call that creates the instance
     * registers the listener; later calls return the same object.
     */
    public static dmDataManager GetInstance()
    {
        if ( _ms_instance == null )
            _ms_instance = new dmDataManager();
        return _ms_instance;
    }

    private String getInternalVariable(String argKey)
    {
        return _InternalVariableMap.get(argKey);
    }

    private boolean isSetInternalVariable(String argKey)
    {
        return _InternalVariableMap.containsKey(argKey);
    }

    private void removeInternalVariable(String argKey)
    {
        _InternalVariableMap.remove(argKey);
    }

    private void setInternalVariable(String argKey, String argValue)
    {
        _InternalVariableMap.put(argKey, argValue);
    }



    /**
     * Handles of the scheduled tasks. null means the task is not running, which is what keeps
     * repeated start calls from scheduling it twice.
     */
    TimerTask _tt_global_update;
    TimerTask _tt_sync_user;
    /**
     * A login reply whose "res" is "success" calls UpdateTick again, which then takes the reqTick
     * branch; any other reply leaves mIsLogined false and the next 998 tick retries the login.
     */
    public void UpdateTick()
    {
        if ( mIsLogined )
            reqTick();
        else
        {
            // log in first, then fetch the tick once the login succeeded
            NetworkSession.reqLogin(RryGameSdkHelper.getInstance().get_appID(),
                    RryGameSdkHelper.getInstance().get_srv(),
                    RryGameSdkHelper.getInstance().get_srvz(),
                    RryGameSdkHelper.getInstance().get_usrID(),
                    RryGameSdkHelper.getInstance().get_time(),
                    RryGameSdkHelper.getInstance().get_sign(), new OnHttpCallback() {
                        @Override
                        public void onSuccess(Object pRet) {
                            try {
                                // A reply that isn't JSON ends in the empty catch below, so it
                                // also leaves the state unchanged.
                                if ( new JSONObject((String)pRet).optString("res").equals("success") ) {
                                    mIsLogined = true;
                                    UpdateTick();
                                }
                            } catch (JSONException e) {
                            }
                        }
                    });
        }

    }

    public void notifyUserLogined()
    {
        startTimer_SyncUser(true);
    }

    public void notifyUserLogout()
    {
        mIsLogined = false;
        startTimer_SyncUser(false);
    }

    /**
     * Set only by a successful login reply and cleared only by notifyUserLogout; it picks which
     * branch UpdateTick takes.
     */
    boolean mIsLogined = false;


    @Override
    public void onMessageReceiver(Message message) {
        // Only code 998 is acted on; every other code, 996 included, is ignored here.
        switch( message.what )
        {
            case 998:
            {
                UpdateTick();
            }
            break;
            default:
                break;
        }
    }

    public void reqTick()
    {
        NetworkSession.reqTips(new OnHttpCallback() {
            @Override
            public void onSuccess(Object pRet) {
                // pRet is passed on unparsed, so whoever handles 900 must decode it.
                HandlerUtils.getInstance().SendMassage(900, pRet);
            }
        });
    }


    /**
     * Starting schedules the 1000 ms task with no initial delay, but only if none exists. Stopping
     * cancels it and clears the handle so a later start can schedule a new one.
     */
    public void startTimer_GlobalUpdate(boolean isStart)
    {
        if ( isStart )
        {
            if ( _tt_global_update == null )
                _tt_global_update = HandlerUtils.getInstance().ScheduleTask(996, 0L, 1000L);
        }
        else
        {
            if ( _tt_global_update != null ) {
                _tt_global_update.cancel();
                _tt_global_update = null;
            }
        }
    }

    public void startTimer_SyncUser(boolean isStart)
    {
        if ( isStart )
        {
            if ( _tt_sync_user == null )
                _tt_sync_user = HandlerUtils.getInstance().ScheduleTask(998, 0L, 60000L);
        }
        else if( _tt_sync_user != null)
        {
            _tt_sync_user.cancel();
            _tt_sync_user = null;
        }

        // Runs for both start and stop, so the global update task always follows the sync task's
        // state.
        startTimer_GlobalUpdate(isStart);
    }
}

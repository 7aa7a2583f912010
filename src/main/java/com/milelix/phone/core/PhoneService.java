/*
 * Runs one-to-one audio and video calls over mediasoup as a single shared instance that pairs the
 * static signaling calls of TsqSignalingInft with a RoomClient holding the transports, producers
 * and consumers. The app calls init, then start to open the signaling service, and initVideo
 * before any video call. Outgoing calls go through callPhone and incoming ones through inCall then
 * answerPhone: each loads the room, builds the receive and then the send transport from server
 * data, and produces video (for "video") before audio, calling endPhone when most later steps
 * fail. Server events and RoomClient callbacks come back through the public methods and the
 * implemented interfaces and are passed on to the PhoneListener. The room id kept in roomClient is
 * the shared key that endCall and disruptEnd match against.
 */
package com.milelix.phone.core;

import android.app.Activity;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.milelix.phone.core.event.NewUserEvent;
import com.milelix.phone.core.model.ChangeVoiceModel;
import com.milelix.phone.core.model.ConWebrtcTransModel;
import com.milelix.phone.core.model.EndCallModel;
import com.milelix.phone.core.model.InCallModel;
import com.milelix.phone.core.model.JoinRoomModel;
import com.milelix.phone.core.model.LoginRoomModel;
import com.milelix.phone.core.model.NewConsumerModel;
import com.milelix.phone.core.model.ProduceModel;
import com.milelix.phone.core.model.ReConsumerModel;
import com.milelix.phone.core.model.ReStartIceModel;
import com.milelix.phone.core.model.RoomRtpModel;
import com.milelix.phone.core.model.TransData;
import com.milelix.phone.core.receiver.HeadSetReceiver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.mediasoup.droid.MediasoupClient;
import org.webrtc.EglBase;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

public class PhoneService implements NotifyMessage, MonitorListener, ConnectLisenter
{
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile PhoneService instance = null;
    /**
     * Created once in the constructor; its room id marks the current call for endCall and
     * disruptEnd.
     */
    private volatile RoomClient roomClient =  null;
    private PhoneListener    phoneListener = null;
    private Context  appContext = null;
    private Context  contextVideo = null;
    /**
     * Set only by a successful start; sent with every endCall and stopCall request.
     */
    private String userId = null;
    private MonitorRecvCmd  monitorRecvCmd = null;

    private TsqTimer   tsqTimer = null;
    private SurfaceViewRenderer localVideoView;
    private SurfaceViewRenderer remoteVideoView;
    /**
     * Static flag passed to roomClient.changeVideoCapturer and flipped after each call.
     */
    private static boolean videoCapturer = true;
    private HeadSetReceiver headSetReceiver =null;

    /**
     * Shared by both renderers and by roomClient.displayVideo, so all video drawing uses one EGL
     * context.
     */
    private EglBase.Context eglContext = null;
    private EglBase eglBase = null;

    /**
     * Last transport state reported for each direction; notifyClose*Transport resets it to an
     * empty string.
     */
    private String sendState;
    private  String recvState;
    /**
     * Time of the latest "failed" state for each direction.
     */
    private Date sendDate;
    private Date recvDate;

    private PhoneService() {
        roomClient = new RoomClient(this);
        monitorRecvCmd = new MonitorRecvCmd(this);
        tsqTimer = new TsqTimer(this);
        headSetReceiver = new HeadSetReceiver();

    }
    public static PhoneService getInstance() {
        // 对象实例化时与否判断（不使用同步代码块，instance不等于null时，直接返回对象，提高运行效率）
        if (instance == null) {
            //同步代码块（对象未初始化时，使用同步代码块，保证多线程访问时对象在第一次创建后，不会再次被实例化）
            synchronized (PhoneService.class) {
                //未初始化，则初始instance变量
                if (instance == null) {
                    instance = new PhoneService();
                }
            }
        }
        return instance;
    }

    /**
     * Used only by setLocalDevice to make a worker thread wait for setVideo on the UI thread.
     */
    private Lock lock=new ReentrantLock();
    private Condition condition=lock.newCondition();
    private PhoneMediaPlayer phoneMediaPlayer = new PhoneMediaPlayer();
    /**
     * Must run before any call method. Each call registers headSetReceiver on the given context,
     * after unregistering it from the previous one, for wired and Bluetooth headset changes.
     */
    public void init(Context context, PhoneListener listerner)
    {
        if (this.appContext != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException if the receiver was never
                // registered on this context, so that case is ignored.
                this.appContext.unregisterReceiver(headSetReceiver);
            } catch (IllegalArgumentException e) {

            }
        }
        this.appContext = context;
        MediasoupClient.initialize(context);

        SpeakerManager.getInstance().init(context);
        this.phoneListener = listerner;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        // Registered on the context passed in, so this context must outlive the call or a later
        // init must unregister it.
        context.registerReceiver(headSetReceiver,intentFilter);
        phoneMediaPlayer.init(context);
    }

    // Tries the desugared EglBase companion class first, falls back to EglBase.create()
    private EglBase CreateIEglBase()
    {
        EglBase eglBase1 =  null;

        try
        {
            Class<?> EglBase_CCclass = Class.forName("org.webrtc.EglBase$-CC");
            Method create = EglBase_CCclass.getDeclaredMethod("create");
            // create is static, so the receiver argument to invoke is ignored.
            eglBase1  = (EglBase) create.invoke(EglBase_CCclass);
            if (eglBase1 !=null)
            {
                return eglBase1;
            }

        } catch (ClassNotFoundException e) {

        } catch (NoSuchMethodException e) {

        } catch (InvocationTargetException e) {

        } catch (IllegalAccessException e) {

        }

        // Reached on any reflection failure or a null result.
        eglBase1 = EglBase.create();
        return eglBase1;
    }

    public void initVideo(Context view,SurfaceViewRenderer local,SurfaceViewRenderer monitor)
    {
        this.contextVideo = view;
        this.localVideoView = local;
        this.remoteVideoView = monitor;
        // Releases the previous EGL context before making a new one, so repeated calls do not keep
        // old contexts alive.
        if (this.eglBase != null) {
            this.eglBase.release();
        }
        eglBase = CreateIEglBase();
        if (eglBase != null) {

            eglContext = eglBase.getEglBaseContext();

        }
    }


    public ErrorCode start(String address,String userId) {
        // A non-zero return means failure; the timer is not started and userId is left unchanged.
        int ret = TsqSignalingInft.startService(address,userId);
        if (ret != 0 )
        {
            return ErrorCode.ERROR_CODE_SERVICE_FAILURE;
        }
        tsqTimer.startTimer(1);
        this.userId = userId;

        return ErrorCode.ERROR_CODE_SUCCESS;
    }

    public void debug(String message)
    {
        // Messages are dropped silently until init has set both the listener and the context.
        if (this.phoneListener != null && appContext != null)
        {
            this.phoneListener.debug(appContext,message);
        }
    }

    public ErrorCode callPhone(String type,String callId)
    {
        ErrorCode ret =ErrorCode.ERROR_CODE_SUCCESS;
        // Resets the new-user event before signaling, so the wait below only sees events from this
        // call.
        NewUserEvent.resetEvent();
        RoomRtpModel roomRtpModel = new RoomRtpModel();
        int rs = TsqSignalingInft.getRoomRtp(roomRtpModel);
        if (rs != 0)
        {
            return ErrorCode.ERROR_CODE_ROOMRTP_FAILURE;
        }

        roomClient.setRoomId(roomRtpModel.getRoomId());
        roomClient.setNewConsumer(false);
        roomClient.setNewConsumerVideo(false);
        // roomClient is loaded with the server's RTP data before any transport is created.
        ErrorCode ret2 = roomClient.load(roomRtpModel.getRoomRtp());
        if (ret2 !=ErrorCode.ERROR_CODE_SUCCESS)
        {
            return ret2;
        }

        ret2 = setLocalDevice(type);


        TsqSignalingInft.SetRoomId(roomRtpModel.getRoomId());
        LoginRoomModel loginRoomModel = new LoginRoomModel();
        // Login returns the server's transport parameters and the busy list in loginRoomModel.
        rs = TsqSignalingInft. LoginRoom(roomRtpModel.getRoomId(),roomRtpModel.getRoomRtp(),type,callId,loginRoomModel);
        if (rs !=0)
        {
            // Login failed, so only local state is undone and no end-call request is sent.
            roomClient.unLoad();
            return ErrorCode.ERROR_CODE_LOGINROOM_FAILURE;
        }

        String users = loginRoomModel.getBusyList();
        // Exact string match against callId, not a search in a list; getBusyList must not return
        // null.
        if (!users.isEmpty() && callId.equals(users))
        {
            debug("对方忙，请稍后再拨打");
            ret2 =  endPhone();

            return ErrorCode.ERROR_CODE_CALL_BUSY;
        }

        phoneMediaPlayer.playRing();
        // Blocks this thread with the ringtone playing until the callee's event arrives, with
        // 90*1000 = 90000 as the wait limit; the ring stops whatever the outcome.
        rs  = NewUserEvent.waitEvent(90*1000);
        phoneMediaPlayer.stopRing();
        if (rs !=0)
        {
           ret2 = endPhone();
            ret = ErrorCode.ERROR_CODE_LOGINROOM_FAILURE;
            return ret;
        }

        int errorCode = NewUserEvent.getCodeError();
        // An event error code of 1000 ends the call but is reported as success.
        if (errorCode == 1000)
        {
            ret2 = endPhone();
            ret = ErrorCode.ERROR_CODE_SUCCESS;
            return ret;
        }

        //启动传送监控
        monitorRecvCmd.monitor();

        TransData recvTrans = new TransData();
        TransData sendTrans = new TransData();
        // Splits the login reply into the receive and send transport data.
        CovertTranData(loginRoomModel,recvTrans,sendTrans);

        // The receive transport is created before the send transport; if either fails the call is
        // torn down.
        ret2 = roomClient.CreateRecvTransportOfDevice(type,recvTrans);
        if (ret2 != ErrorCode.ERROR_CODE_SUCCESS)
        {
            ret2 = endPhone();
            ret = ret2;
            return ret;
        }

        ret2 =  roomClient.CreateSendTransportOfDevice(type,sendTrans);
        if (ret2 != ErrorCode.ERROR_CODE_SUCCESS)
        {
            ret2 = endPhone();
            ret = ret2;
            return ret;
        }

        // A video call produces video first and routes sound to the speaker; any other type uses
        // the earpiece.
        if ("video".equals(type))
        {
            ret2 = roomClient.ProduceVideo();
            if (ret2 != ErrorCode.ERROR_CODE_SUCCESS)
            {
                ret2 = endPhone();
                ret = ret2;
                return ret;
            }
            SpeakerManager.getInstance().setVideo(true);
            SpeakerManager.getInstance().changeToSpeaker();
        }
        else
        {
            SpeakerManager.getInstance().setVideo(false);
            SpeakerManager.getInstance().changeToReceiver();
        }

        // Audio is produced last; on failure the call is ended and that error code is returned.
        ret2 = roomClient.ProduceAudio();
        if (ret2 != ErrorCode.ERROR_CODE_SUCCESS)
        {
            endPhone();
        }

        return ret2;
    }

    /**
     * Only "video" calls, after init, touch the renderers; any other type returns success at once.
     */
    public ErrorCode setLocalDevice(String type)
    {
        ErrorCode ret =ErrorCode.ERROR_CODE_SUCCESS;
        if ("video".equals(type) && appContext  != null)
        {
            // setVideo changes views and must run on the main thread; waiting on the condition
            // from the main thread would block the thread the runnable needs.
            if (Thread.currentThread() != Looper.getMainLooper().getThread())
            {
                // run setVideo on the UI thread and wait until it has finished
                lock.lock();
                // The caller takes the lock before posting, so the runnable's lock.lock() waits
                // until condition.await() releases it, and its signal cannot come before the
                // caller is waiting.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        setVideo();
                        lock.lock();
                        condition.signal();
                        lock.unlock();
                    }
                });

                try {
                    condition.await();

                } catch (InterruptedException e) {

                } finally {
                    //释放锁
                    lock.unlock();
                }
            }
            else
            {
                ret =setVideo();
                if (ret != ErrorCode.ERROR_CODE_SUCCESS)
                {

                }
            }
        }
        return ret;
    }

    /**
     * Needs initVideo to have set both renderers and eglContext; it reads them without null
     * checks.
     */
    public ErrorCode setVideo()
    {
        ErrorCode ret =ErrorCode.ERROR_CODE_SUCCESS;

        // Each renderer is released before init so it is bound afresh to the current eglContext.
        localVideoView.release();
        remoteVideoView.release();

        localVideoView.init(eglContext,null);
        remoteVideoView.init(eglContext,null);

        roomClient.displayVideo(appContext,remoteVideoView,eglContext);
        // Puts the local preview above the remote view as a media overlay.
        localVideoView.bringToFront();
        localVideoView.setZOrderOnTop(true);
        localVideoView.setZOrderMediaOverlay(true);

        return ret;
    }

    @Override
    public void conWebrtcTrans(String routerId, String transId, String dtlsParam)
    {
        ConWebrtcTransModel conWebrtcTransModel =  new ConWebrtcTransModel();
        // Passes the transport's DTLS parameters to the signaling server so it can connect that
        // transport.
        int rs =TsqSignalingInft.ConWebrtcTrans(routerId,transId,dtlsParam,conWebrtcTransModel);
    }


    public int reConsumer(String routerId, String consumerId)
    {
        ReConsumerModel reConsumerModel =  new ReConsumerModel();
        // The room id comes from roomClient, not from the routerId argument.
        int rs  =TsqSignalingInft.ReConsumer(roomClient.getRoomId(),consumerId,reConsumerModel);
        if (rs !=0)
        {
            return -1;
        }

        return  rs;
    }

    /**
     * Returns -1 for a null model or a failed consume, else 0; the monitor is cancelled before
     * consuming.
     */
    public int newConsumer(NewConsumerModel newConsumerModel)
    {
        ErrorCode errorCode = ErrorCode.ERROR_CODE_SUCCESS;
        if (newConsumerModel ==null)
        {
            return -1;
        }
        //取消监控
        monitorRecvCmd.cancelMonitor();
        errorCode = Consumer(newConsumerModel.getConsumerId(),newConsumerModel.getProducerId(),newConsumerModel.getConsumerKind(),newConsumerModel.getConsumerRtpParam());
        if (errorCode !=ErrorCode.ERROR_CODE_SUCCESS)
        {
            return -1;
        }

        return 0;
    }

    public ErrorCode Consumer(String id,String producerId,String kind,String rtpParam) {
       ErrorCode ret = ErrorCode.ERROR_CODE_SUCCESS;
        ErrorCode errorCode = roomClient.Consumer(id,producerId,kind,rtpParam);
        if ( errorCode != ErrorCode.ERROR_CODE_SUCCESS)
        {
            ret = ErrorCode.ERROR_CODE_CONSUMER_FAILURE;
            return ret;
        }

        if ("video".equals(kind))
        {
            // For a video consumer the local track is moved off the remote view onto the mirrored
            // local view, and the remote track, if present, is enabled and drawn in the remote
            // view.
            VideoTrack localVideoTrack = roomClient.getLocalVideoTrack();
            localVideoTrack.removeSink(remoteVideoView);

            localVideoView.setMirror(true);
            localVideoTrack.addSink(localVideoView);
            VideoTrack videoTrack = roomClient.getRemoteVideoTrack();
            if ( videoTrack != null)
            {
               videoTrack.setEnabled(true);
               remoteVideoView.setMirror(true);
               videoTrack.addSink(remoteVideoView);
            }
        }

       // Tells the server the consumer is ready; the result of that request does not change the
       // return value.
       reConsumer(roomClient.getRoomId(),id);
       return errorCode;
    }

    private void  CovertTranData(LoginRoomModel loginRoomModel,TransData recvData,TransData sendData)
    {
        recvData.setId(loginRoomModel.getIdRecv());
        recvData.setIceParam(loginRoomModel.getIceParamRecv());
        recvData.setIceCandi(loginRoomModel.getIceCandiRecv());
        recvData.setDtlsParam(loginRoomModel.getDtlsParamRecv());

        sendData.setId(loginRoomModel.getIdSend());
        sendData.setIceParam(loginRoomModel.getIceParamSend());
        sendData.setIceCandi(loginRoomModel.getIceCandiSend());
        sendData.setDtlsParam(loginRoomModel.getDtlsParamSend());
    }

    /**
     * Unlike callPhone, joins with inCall before loading, loads with the token, and waits for no
     * new-user event.
     */
    public ErrorCode answerPhone(String type,String id,String roomId,String token,String roomAddress)
    {
        ErrorCode ret = ErrorCode.ERROR_CODE_SUCCESS;
        phoneMediaPlayer.stopRing();


        TsqSignalingInft.SetRoomId(roomId);
        JoinRoomModel joinRoomModel = new JoinRoomModel();
        int rs = TsqSignalingInft.inCall(roomId,token,joinRoomModel);
        // Nothing has been loaded yet, so failure here returns without teardown.
        if (rs !=0)
        {
            return  ErrorCode.ERROR_CODE_INCALL_FAILURE;
        }

        roomClient.setRoomId(roomId);
        roomClient.setNewConsumer(false);
        roomClient.setNewConsumerVideo(false);
        ErrorCode ret2 = roomClient.load(token);
        if (ret2 !=ErrorCode.ERROR_CODE_SUCCESS)
        {
            endPhone();
            return ret2;
        }

        ret2 = setLocalDevice(type);

        // Monitoring starts before the transports exist, as in callPhone.
        monitorRecvCmd.monitor();


        TransData recvTrans = new TransData();
        recvTrans.setId(joinRoomModel.getIdRecv());
        recvTrans.setIceParam(joinRoomModel.getIceParamRecv());
        recvTrans.setIceCandi(joinRoomModel.getIceCandiRecv());
        recvTrans.setDtlsParam(joinRoomModel.getDtlsParamRecv());
        ret2 = roomClient.CreateRecvTransportOfDevice(type,recvTrans);
        if (ret2 != ErrorCode.ERROR_CODE_SUCCESS)
        {
            endPhone();
            ret = ret2;
            return ret;
        }

        TransData sendTrans = new TransData();
        sendTrans.setId(joinRoomModel.getIdSend());
        sendTrans.setIceParam(joinRoomModel.getIceParamSend());
        sendTrans.setIceCandi(joinRoomModel.getIceCandiSend());
        sendTrans.setDtlsParam(joinRoomModel.getDtlsParamSend());
        ret2 =  roomClient.CreateSendTransportOfDevice(type,sendTrans);
        if (ret2 != ErrorCode.ERROR_CODE_SUCCESS)
        {
            endPhone();
            ret = ret2;
            return ret;
        }

        if ("video".equals(type))
        {
            ret2 = roomClient.ProduceVideo();
            if (ret2 != ErrorCode.ERROR_CODE_SUCCESS)
            {
                endPhone();
                ret = ret2;
                return ret;
            }
            SpeakerManager.getInstance().setVideo(true);
            SpeakerManager.getInstance().changeToSpeaker();
        }
        else
        {
            SpeakerManager.getInstance().setVideo(false);
            SpeakerManager.getInstance().changeToReceiver();
        }

        // A failed audio producer ends the call and returns that error code; otherwise ret stays
        // success.
        ret2 = roomClient.ProduceAudio();
        if (ret2 != ErrorCode.ERROR_CODE_SUCCESS)
        {

            debug("ProduceAudio");
            endPhone();

            ret = ret2;
        }

        return ret;
    }

    /**
     * Sends stopCall instead of endCall and, unlike endPhone, leaves the SpeakerManager routing
     * unchanged.
     */
    public ErrorCode stopPhone()
    {
        ErrorCode ret= ErrorCode.ERROR_CODE_SUCCESS;
        phoneMediaPlayer.stopRing();

        TsqSignalingInft.stopCall(roomClient.getRoomId(),userId);
        TsqSignalingInft.SetRoomId("");
        roomClient.unLoad();
        NewUserEvent.setCancel();

        return ret;
    }

    /**
     * Stops the ring, tells the server the call ended, clears the signaling room id, unloads the
     * room client, restores audio routing and cancels any pending new-user wait; it always returns
     * success.
     */
    public ErrorCode endPhone()
    {
        ErrorCode ret= ErrorCode.ERROR_CODE_SUCCESS;

        phoneMediaPlayer.stopRing();
        TsqSignalingInft.endCall(roomClient.getRoomId(),userId);

        TsqSignalingInft.SetRoomId("");

        roomClient.unLoad();

        SpeakerManager.getInstance().restore();
        NewUserEvent.setCancel();
        return ret;
    }

    /**
     * Undoes start: stops the timer, the ring and the signaling service.
     */
    public void stop() {
        tsqTimer.stopTimer();
        phoneMediaPlayer.stopRing();
        TsqSignalingInft.StopService();
    }


    @Override
    public void timerEvent()
    {

    }

    @Override
    public String getProducerId(String produceBase64,String kind,String type,String appData)
    {

        ProduceModel produceModel =  new ProduceModel();
        // Produce takes (transId, rtpParameters, ack): here kind holds the transport id, appData the
        // RTP parameters and type the media kind.
        int rs  =TsqSignalingInft.Produce(kind,appData,type,produceModel);
        if (rs == 0)
        {
            return produceModel.getProduceId();
        }

        return "";
    }

    @Override
    public void notifyTransportState(String type, String transportId, String state)
    {
        if (phoneListener != null)
        {
            phoneListener.netWorkState(appContext,type,state);
        }

        // A "failed" state asks the server for an ICE restart of that transport, and the server's
        // answer arrives through reStartIce. A null state throws here.
        if (state.equals("failed"))
        {
            TsqSignalingInft.ReStartIce(transportId);
        }

        if ("recv".equals(type))
        {
            if ("failed".equals(state))
            {
                recvDate = new Date();

            }
            recvState = state;
        }
        else if("send".equals(type))
        {
            if ("failed".equals(state))
            {
                sendDate = new Date();
            }
            sendState = state;
        }

    }

    @Override
    public void notifyCloseRecvTransport(String id)
    {
        recvState = "";
    }


    @Override
    public void notifyCloseSendTransport(String id)
    {
        sendState = "";
    }

    @Override
    public void notifyConSumer(String id,String producerId,String kind,String rtpParam)
    {
        Consumer(id,producerId,kind,rtpParam);
    }

    public void reStartIce(ReStartIceModel reStartIceModel)
    {
        // Applies the server's new ICE parameters to the matching transport in roomClient.
        roomClient.ReStartIce(reStartIceModel.getTransportId(),reStartIceModel.getIceParameters());

    }

    /**
     * Acts only when the ended room is the current one, and sends no end-call request back, unlike
     * endPhone; it always returns 0. roomClient's room id must not be null.
     */
    public int  endCall(EndCallModel endCallModel)
    {
        int rs =0;
        if (roomClient.getRoomId().equals(endCallModel.getRoomId()))
        {
            phoneMediaPlayer.stopRing();

            TsqSignalingInft.SetRoomId("");
            roomClient.unLoad();
            SpeakerManager.getInstance().restore();

            if (phoneListener != null)
            {
                phoneListener.endCall();
            }
        }

        return rs;
    }

    /**
     * Only informs the listener for the current room; no media is torn down here.
     */
    public int  disruptEnd(EndCallModel endCallModel)
    {
        int rs =0;

        if (roomClient.getRoomId().equals(endCallModel.getRoomId()))
        {
            if (phoneListener != null)
            {
                phoneListener.disruptEnd();
            }
        }

        return rs;
    }

    /**
     * Starts the ring and stores the caller's room id so later endCall and disruptEnd messages can
     * be matched; returns the listener's result, or 0 without a listener.
     */
    public int  inCall(InCallModel inCallModel)
    {
        int rs =0;
        phoneMediaPlayer.playRing();

        roomClient.setRoomId(inCallModel.getRoomId());

        if (phoneListener != null)
        {
            rs = phoneListener.inCall(inCallModel.getType(),inCallModel.getUserId(),inCallModel.getRoomId(),inCallModel.getRoomRtp(),inCallModel.getUserName());
        }
        return rs;
    }

    /**
     * The same teardown as endPhone, then the listener's stopCall result is returned.
     */
    public int  stopCall()
    {
        int rs =0;
        phoneMediaPlayer.stopRing();


        TsqSignalingInft.endCall(roomClient.getRoomId(),userId);
        TsqSignalingInft.SetRoomId("");
        roomClient.unLoad();

        SpeakerManager.getInstance().restore();
        NewUserEvent.setCancel();

        if (phoneListener != null)
        {
            rs = phoneListener.stopCall();
        }
        return rs;
    }


    public void  missCall()
    {
        phoneMediaPlayer.stopRing();

        TsqSignalingInft.SetRoomId("");
        // endCall reads the room id from roomClient, so clearing the signaling room id first does
        // not change what is sent.
        TsqSignalingInft.endCall(roomClient.getRoomId(),userId);

        roomClient.unLoad();

        SpeakerManager.getInstance().restore();
        NewUserEvent.setCancel();

        if (phoneListener != null)
        {
            phoneListener.missCall();
        }
    }

    @Override
    public void notifyTimeOut() {

        if (phoneListener != null)
        {
            // Forwarded as a timeout waiting for a new consumer.
            phoneListener.recvNewConsumerTimeOut();
        }
    }

    public ErrorCode changeVoice()
    {
        ErrorCode code = ErrorCode.ERROR_CODE_SUCCESS;

        if (roomClient == null)
        {
            return ErrorCode.ERROR_CODE_CHANGEVOICE_FAILURE;
        }

        // The local switch to voice happens before the server request, so a failed request still
        // leaves video hidden and paused here.
        roomClient.setVideoOrVoice(true);

        localVideoView.setVisibility(View.GONE);
        remoteVideoView.setVisibility(View.GONE);
        localVideoView.pauseVideo();
        remoteVideoView.pauseVideo();

        SpeakerManager.getInstance().setVideo(false);
        SpeakerManager.getInstance().changeToReceiver();

        ChangeVoiceModel changeVoiceModel = new ChangeVoiceModel();
        int rs = TsqSignalingInft.changeVoice(roomClient.getRoomId(),changeVoiceModel);
        if (rs !=0)
        {
            return ErrorCode.ERROR_CODE_CHANGEVOICE_FAILURE;
        }
        return  code;
    }

    /**
     * Applies a voice switch asked for by the other side; hiding the views is left to the
     * listener.
     */
    public void changeVoiceCmd(ChangeVoiceModel changeVoiceModel)
    {
        if (roomClient != null)
        {
            roomClient.setVideoOrVoice(true);
        }

        if (phoneListener != null)
        {
            phoneListener.changeVoiceCmd(appContext,changeVoiceModel.getRoomId(),changeVoiceModel.getUserId());
        }
    }


    public void changeVideoCapturer()
    {
        if (roomClient != null)
        {
            // The current flag is passed and then flipped, so the first call passes true, the
            // second false, the third true again.
            roomClient.changeVideoCapturer(localVideoView,remoteVideoView,videoCapturer);
        }

        videoCapturer = !videoCapturer;
    }


    /**
     * true routes audio to the speaker, false to the earpiece.
     */
    public void setSpeaker(boolean sepeaker)
    {
        if (sepeaker)
        {
            SpeakerManager.getInstance().changeToSpeaker();
        }
        else
        {
            SpeakerManager.getInstance().changeToReceiver();
        }
    }

    public void setVoice(boolean voice)
    {
        if (roomClient != null)
        {
           roomClient.setVoice(voice);
        }
    }

}

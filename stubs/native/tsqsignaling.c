/*
 * Stand-in for the app's native call-signalling library "tsqsignaling" (JNI side of
 * com.milelix.phone.core.TsqSignalingInft), which is not here. There is no signalling server to reach:
 * every call that asks the server answers a failure status (non-zero), and the void calls do nothing, so
 * the app's call code runs on its failure paths.
 */
#include <jni.h>

#define NO_SERVER (-1)
#define JNI(name) Java_com_milelix_phone_core_TsqSignalingInft_##name

JNIEXPORT void JNICALL JNI(SetRoomId)(JNIEnv *env, jclass cls, jstring roomId) {}

JNIEXPORT jint JNICALL JNI(startService)(JNIEnv *env, jclass cls, jstring logName, jstring mediaName) { return NO_SERVER; }

JNIEXPORT jint JNICALL JNI(LoginRoom)(JNIEnv *env, jclass cls, jstring connectIp, jstring userId, jstring password,
                                      jstring usbOfMac, jobject loginRoomModel) { return NO_SERVER; }

JNIEXPORT jint JNICALL JNI(inCall)(JNIEnv *env, jclass cls, jstring id, jstring members, jobject joinRoomModel) { return NO_SERVER; }

JNIEXPORT jint JNICALL JNI(stopCall)(JNIEnv *env, jclass cls, jstring id, jstring memberLeave) { return NO_SERVER; }

JNIEXPORT jint JNICALL JNI(endCall)(JNIEnv *env, jclass cls, jstring roomId, jstring leaveUserList) { return NO_SERVER; }

JNIEXPORT jint JNICALL JNI(ConWebrtcTrans)(JNIEnv *env, jclass cls, jstring roomId, jstring transId, jstring ack,
                                           jobject conWebrtcTransModel) { return NO_SERVER; }

JNIEXPORT jint JNICALL JNI(Produce)(JNIEnv *env, jclass cls, jstring transId, jstring rtpParameters, jstring ack,
                                    jobject produceModel) { return NO_SERVER; }

JNIEXPORT jint JNICALL JNI(ReConsumer)(JNIEnv *env, jclass cls, jstring roomId, jstring consumerId,
                                       jobject reConsumerModel) { return NO_SERVER; }

JNIEXPORT jint JNICALL JNI(ReStartIce)(JNIEnv *env, jclass cls, jstring transId) { return NO_SERVER; }

JNIEXPORT jint JNICALL JNI(changeVoice)(JNIEnv *env, jclass cls, jstring roomId, jobject changeVoiceModel) { return NO_SERVER; }

JNIEXPORT jint JNICALL JNI(getRoomRtp)(JNIEnv *env, jclass cls, jobject roomRtpModel) { return NO_SERVER; }

JNIEXPORT jint JNICALL JNI(getRoomRtpByRoomId)(JNIEnv *env, jclass cls, jstring roomId, jobject roomRtpModel) { return NO_SERVER; }

JNIEXPORT void JNICALL JNI(StopService)(JNIEnv *env, jclass cls) {}

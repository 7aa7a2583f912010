/*
 * Declares the two hooks, answerPhone and callBackMsg, that both phone services implement.
 */
package com.milelix.phone.core.service;

public interface InftService {
    int answerPhone(String tk, String callId, String roomId, String userId, String name);

    void callBackMsg(String userId,boolean isSuc,String message);

}

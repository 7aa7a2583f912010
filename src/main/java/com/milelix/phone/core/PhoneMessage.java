/*
 * Dispatches server push messages: the JSON text in msg is parsed once and routed by cmd to the
 * PhoneService singleton or to the event holders. Commands not listed fall through with no action.
 * Every path returns 0, so the result carries no status.
 */
package com.milelix.phone.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.milelix.phone.core.event.NewConsumerEvent;
import com.milelix.phone.core.event.NewUserEvent;
import com.milelix.phone.core.model.ChangeVoiceModel;
import com.milelix.phone.core.model.EndCallModel;
import com.milelix.phone.core.model.InCallModel;
import com.milelix.phone.core.model.MissCallModel;
import com.milelix.phone.core.model.NewConsumerModel;
import com.milelix.phone.core.model.NewUserModel;
import com.milelix.phone.core.model.ReStartIceModel;
import com.milelix.phone.core.model.StopCallModel;

public class PhoneMessage {
    public  static int NotifyMsg(String cmd,String msg){
        // Null or empty text returns 0 before parsing, so no handler runs.
        if (msg == null ){
            return 0 ;
        };
        if (msg.isEmpty()){
            return 0 ;
        };
        JSONObject messageJson;
        // The cast needs msg to hold a JSON object; a top-level array or scalar fails here instead
        // of reaching the null check below.
        messageJson =(JSONObject) JSONObject. parse (msg) ;
        if(messageJson==null)
        {
            return 0 ;
        }

        switch (cmd)
        {
            // Stores the model before nofityEvent runs, so the stored value is already set when
            // the notification happens.
            case "newuser":{
                NewUserModel model = JSON.toJavaObject(messageJson,NewUserModel.class);
                NewUserEvent.setNewUser(model);
                NewUserEvent.nofityEvent();

            };
            break;
            case "newconsumer":{
                // Built field by field from named keys instead of by JSON mapping, so a missing
                // string key gives a null field.
                NewConsumerModel model = new NewConsumerModel();
                model.setConsumerId(messageJson.getString("consumerId"));
                model.setConsumerKind(messageJson.getString("consumerKind"));
                model.setConsumerType(messageJson.getString("consumerType"));
                model.setConsumerRtpParam(messageJson.getString("consumerRtpParam"));
                model.setConsumerUserId(messageJson.getString("consumerUserId"));
                model.setProducePaused(messageJson.getBoolean("producePaused"));
                model.setProducerId(messageJson.getString("producerId"));
                model.setProducerUserId(messageJson.getString("producerUserId"));
                // The model is stored both before and after newConsumer, so it is set while
                // newConsumer runs and again once it returns.
                NewConsumerEvent.setNewConsumerModel(model);
                PhoneService.getInstance().newConsumer(model);
                NewConsumerEvent.setNewConsumerModel(model);
            }
            break;
            case "cam_off":{
                ChangeVoiceModel model = JSON.toJavaObject(messageJson,ChangeVoiceModel.class);
                PhoneService.getInstance().changeVoiceCmd(model);
            }break;
            case "restartIce":{
                ReStartIceModel model = JSON.toJavaObject(messageJson,ReStartIceModel.class);
                PhoneService.getInstance().reStartIce(model);
            }break;
            case "in_call":{ //呼叫
                InCallModel model = JSON.toJavaObject(messageJson,InCallModel.class);
                PhoneService.getInstance().inCall(model);
            }break;
            // The parsed model is not passed on because missCall takes no arguments; stop_call
            // below works the same way.
            case "miss_call":{
                MissCallModel model = JSON.toJavaObject(messageJson,MissCallModel.class);
                PhoneService.getInstance().missCall();
            }break;
            case "end_call":{ //通话结束
                EndCallModel model = JSON.toJavaObject(messageJson,EndCallModel.class);
                PhoneService.getInstance().endCall(model);
            }break;
            case "stop_call":{
                StopCallModel model = JSON.toJavaObject(messageJson,StopCallModel.class);
                PhoneService.getInstance().stopCall();
            }break;
            // Uses the same EndCallModel as end_call but routes it to disruptEnd.
            case "disrupt_end":{
                EndCallModel model = JSON.toJavaObject(messageJson,EndCallModel.class);
                PhoneService.getInstance().disruptEnd(model);
            }break;
        }

        return 0;
    }
}

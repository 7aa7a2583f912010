/*
 * Package-private string tags for the voice-call, phone, video and file entries of conversation
 * extension menus, plus matching cancel tags.
 */
package com.milelix.junbanpt.im.conversation.ext;

interface ConversationExtMenuTags {

    String TAG_VOIP_AUDIO = "voipAudio";

    String TAG_VOIP_PHONE = "voipPhone";

    String TAG_VOIP_VIDEO = "voipVideo";

    String TAG_VOIP_CANCLE = "voipcancle";

    String TAG_FILE = "file";

    String TAG_FILE_CANCLE = "filecancle";

}

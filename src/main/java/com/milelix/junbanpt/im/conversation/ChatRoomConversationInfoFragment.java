/*
 * An empty Fragment subclass with no views, state or behaviour.
 */
package com.milelix.junbanpt.im.conversation;

import androidx.fragment.app.Fragment;

public class ChatRoomConversationInfoFragment extends Fragment {

}

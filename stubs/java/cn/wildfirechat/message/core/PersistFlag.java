// Stand-in for the Wildfire IM client (cn.wildfirechat): how a message kind is kept (stored, counted as unread, or not kept).
package cn.wildfirechat.message.core;

public enum PersistFlag {
    /** shown once, never stored */
    No_Persist,
    /** stored, but never counted as unread */
    Persist,
    /** stored and counted as unread when received */
    Persist_And_Count,
    /** neither stored nor shown (signalling) */
    Transparent
}

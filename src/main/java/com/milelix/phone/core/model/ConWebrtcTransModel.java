package com.milelix.phone.core.model;

/**
 * Result holder handed to the native ConWebrtcTrans request (transport connect). The Java side
 * reads nothing back from it.
 */
public class ConWebrtcTransModel {
}

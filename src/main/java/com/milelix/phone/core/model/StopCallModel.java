package com.milelix.phone.core.model;

/**
 * The "stop_call" message. It is parsed from the signalling JSON, but no field of it is read: the
 * message itself is the signal.
 */
public class StopCallModel {
}

package com.milelix.phone.core.model;

/**
 * Result holder handed to the native ReConsumer request (resume a consumer). The Java side reads
 * nothing back from it.
 */
public class ReConsumerModel {
}

/*
 * Empty final class that declares no fields, methods or constructors.
 */
package com.milelix.junbanpt.module.business.activity;

public final class EvaluatePublishActivity$$ExternalSyntheticBackport0 {
}

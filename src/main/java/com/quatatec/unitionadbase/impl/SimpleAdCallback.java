/*
 * A concrete BaseAdEvent with nothing added, so one can be created for bindView.
 */
package com.quatatec.unitionadbase.impl;

import com.quatatec.unitionadbase.base.BaseAdEvent;

public class SimpleAdCallback extends BaseAdEvent {
}

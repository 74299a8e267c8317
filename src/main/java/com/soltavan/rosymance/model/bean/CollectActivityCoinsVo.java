package com.soltavan.rosymance.model.bean;

import java.io.Serializable;

/**
 * Result of collecting the reading-task coins; callers read only whether the call succeeded.
 */
public class CollectActivityCoinsVo implements Serializable {
}

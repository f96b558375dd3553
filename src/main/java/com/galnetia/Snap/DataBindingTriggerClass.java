package com.galnetia.Snap;

/**
 * 这个类是为了触发dataBinding
 */
public class DataBindingTriggerClass {

}

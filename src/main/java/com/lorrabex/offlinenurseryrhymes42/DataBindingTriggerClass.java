package com.lorrabex.offlinenurseryrhymes42;

/**
 * Dummy class that is used to trigger databinding code generation even if there is no binding
 * adapter / listener in the project.
 */
public class DataBindingTriggerClass {
}

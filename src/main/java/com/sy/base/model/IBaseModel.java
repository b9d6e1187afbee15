/*
 * Empty marker interface that declares no methods for model types.
 */
package com.sy.base.model;

public interface IBaseModel {
}

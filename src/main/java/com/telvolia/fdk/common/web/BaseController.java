package com.telvolia.fdk.common.web;

/**
 * 
 * 功能描述：控制器基类<br>
 */
public abstract class BaseController {
}

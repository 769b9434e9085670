/*
 * Stand-in for the yida library's DingClientService (io.github.mufengzz.yida), which no registry
 * serves: the program injects it and calls nothing on it.
 */
package io.github.mufengzz.yida.service;

public class DingClientService {
}

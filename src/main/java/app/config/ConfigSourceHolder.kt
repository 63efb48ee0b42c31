/*
 * Wraps a single service config source so it can be passed around.
 */
package app.config

class ServiceConfigSourceHolder(val configSource: ServiceConfigSource)

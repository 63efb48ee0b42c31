/*
 * A ConfigSource carrying one ConfigMap, set once in the constructor.
 */
package proto.runtime;

public final class ConfigHolder
  extends ConfigSource
{
  public final ConfigMap configMap;
  
  public ConfigHolder(ConfigMap configMap)
  {
    this.configMap = configMap;
  }
}

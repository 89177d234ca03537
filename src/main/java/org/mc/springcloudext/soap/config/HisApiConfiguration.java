/*
 * Empty Spring configuration class that declares no beans or settings.
 */
package org.mc.springcloudext.soap.config;

import org.springframework.context.annotation.Configuration;

@Configuration
public class HisApiConfiguration {

}

package com.gp.design.designer.options.server;

import com.gp.api.jsp.MxServerProperties;

/**
 * Deployment of the server configuration into an archive.
 */
public class DxServerDeploymentPanel {
	/**
	 * The archive entry of the server configuration.
	 */
	public static final String CONFIG = MxServerProperties.CONFIG.substring(1);
}

package com.teltavel.rsmc.world.gen.feature.tree
